package navigation;

/**
 * The app's router: cicerone's Router, the one type that presenters, activities and the screen
 * router share. AppModule builds it into the Cicerone instance whose navigator holder the
 * activities attach to.
 */
public class Router extends com.github.terrakok.cicerone.Router {
}
