package ads.common;

/**
 * An ad slot's load state: pending while its request runs, loaded once an ad has come.
 */
public interface AdLoadable {
    boolean isPending();

    boolean isLoaded();
}
