package me.bakumon.library;

public final class R {
  private R() {}

  public static final class anim {
    public static final int bulletin_item_enter = 2130772006;

    public static final int bulletin_item_leave = 2130772007;

    private anim() {}
  }

  public static final class attr {
    public static final int bulletinEnterAnim = 2130968729;

    public static final int bulletinInterval = 2130968730;

    public static final int bulletinLeaveAnim = 2130968731;

    private attr() {}
  }

  public static final class drawable {
    public static final int icon_notice = 2131231022;

    public static final int simple_item_shape_bg = 2131231285;

    private drawable() {}
  }

  public static final class id {
    public static final int iv_image = 2131297126;

    public static final int tv_content = 2131298255;

    private id() {}
  }

  public static final class layout {
    public static final int simple_item = 2131493497;

    private layout() {}
  }

  public static final class string {
    public static final int app_name = 2131820608;

    private string() {}
  }

  public static final class styleable {
    public static final int BulletinView_bulletinEnterAnim = 0;

    public static final int BulletinView_bulletinInterval = 1;

    public static final int BulletinView_bulletinLeaveAnim = 2;

    public static final int[] BulletinView = {
      2130968729, 2130968730, 2130968731
    };

    private styleable() {}
  }
}
