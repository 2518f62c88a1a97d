/*
 * For kind 0, hides the PriceSummary loading overlay (8 is View.GONE). For any other kind, emits
 * TRUE on the summary's refresh subject, so its subscribers receive a refresh signal.
 */
package app.vip;

public final class DelayedActionRunnable implements Runnable {
    public final int kind;
    public final PriceSummary owner;

    public DelayedActionRunnable(PriceSummary priceSummary, int i) {
        this.kind = i;
        this.owner = priceSummary;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.owner.getBinding().loading.getRoot().setVisibility(8);
                return;
            default:
                this.owner.getRefreshSubject().onNext(Boolean.TRUE);
                return;
        }
    }
}
