package shadowview;

/** How a shadow view draws its shadow. */
public interface ShadowStrategy {
}
