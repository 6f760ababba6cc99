package yalantis.com.sidemenu.interfaces;

/**
 * Stand-in for the side-menu library's menu entry: a name and an icon resource.
 */
public interface Resourceble {
    int getImageRes();

    String getName();
}
