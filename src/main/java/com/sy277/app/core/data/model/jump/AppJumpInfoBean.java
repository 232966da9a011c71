package com.sy277.app.core.data.model.jump;

/**
 * A jump target that a page makes from a banner or entry (page_type and its param).
 */
public class AppJumpInfoBean extends AppBaseJumpInfoBean {
    public AppJumpInfoBean(String page_type, ParamBean param) {
        // Adds nothing to AppBaseJumpInfoBean; page_type and param are kept as given.
        super(page_type, param);
    }
}
