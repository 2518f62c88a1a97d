/*
 * Plain mutable holder for a named ratio, its amount bounds, a label and a timestamp.
 */
package app.ads;

import java.math.BigDecimal;

public final class RatioRecord {

    public String name;

    public BigDecimal ratio;

    public BigDecimal minAmount;

    public BigDecimal maxAmount;

    public String label;

    public long timestamp;
}
