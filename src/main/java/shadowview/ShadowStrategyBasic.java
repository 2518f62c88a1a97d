package shadowview;

/** The basic shadow drawing (shadow drawable 1). */
public final class ShadowStrategyBasic implements ShadowStrategy {
}
