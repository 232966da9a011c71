package com.sy277.app.core.data.model.banner;

import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean;

/**
 * One banner picture and the page a tap on it opens (page_type with its param).
 */
public class BannerVo {
    private String pic;
    private String page_type;
    private AppBaseJumpInfoBean.ParamBean param;

    public String getPic() {
        return pic;
    }

    /**
     * A new jump on each call, carrying this banner's page_type and param, for
     * AppJumpAction.jumpAction.
     */
    public AppBaseJumpInfoBean toJumpInfo() {
        return new AppBaseJumpInfoBean(page_type, param);
    }
}
