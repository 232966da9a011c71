package com.sy277.app.core.data.model.mainpage;

import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean;

/**
 * A notice of the scrolling notice row and the page a tap on it opens.
 */
public class LunBoGongGao {
    private String title;
    private String page_type;
    private AppBaseJumpInfoBean.ParamBean param;

    public String getTitle() {
        return title;
    }

    /**
     * Builds a new target on each call from page_type and param as sent; param may be null.
     */
    public AppBaseJumpInfoBean toJumpInfo() {
        return new AppBaseJumpInfoBean(page_type, param);
    }
}
