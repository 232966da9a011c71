package com.sy277.app1.model.main

import com.sy277.app.core.data.model.BaseVo

/**
 * The old_user_back answer: the returning-user gift the user can have, if any.
 */
class OldUserBackVo(var data: DataBean? = null) : BaseVo() {
    /**
     * type_id "1": an old user back, whose gift is claimed by mt_record_id; "3": a new user back.
     */
    class DataBean {
        /**
         * Text, so compare it with "1" and "3" as strings. Only "1" also uses mt_record_id.
         */
        var type_id: String? = null
        var mt_record_id: String? = null
        var title: String? = null
        var content: String? = null
    }
}
