package com.sy277.app1.model.me;

import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean;

/**
 * One banner: its picture and where a tap leads.
 */
public class ExtendsBannerVo {
    private String pic;
    /**
     * page_type together with param decides where a tap leads. param can be null.
     */
    private String page_type;
    private AppBaseJumpInfoBean.ParamBean param;

    public String getPic() {
        return pic;
    }

    public String getPage_type() {
        return page_type;
    }

    public AppBaseJumpInfoBean.ParamBean getParam() {
        return param;
    }
}
