/*
 * Acts as a value key made of three Class references, with equality and hash based on all three,
 * so it can index a hash-based map. setClasses lets one instance be refilled and reused, but it
 * must not be changed while it is stored as a key.
 */
package app.parking.key;

/**
 * A key made of three classes; the third one may be null.
 */
public class MultiClassKey {
    public Class<?> first;
    public Class<?> second;
    public Class<?> third;

    public MultiClassKey() {
    }

    public MultiClassKey(Class<?> first, Class<?> second, Class<?> third) {
        setClasses(first, second, third);
    }

    public void setClasses(Class<?> first, Class<?> second, Class<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MultiClassKey that = (MultiClassKey) o;

        // first and second must be non-null here, or equals throws NullPointerException; third is
        // compared through WorkOrderDetailSectionBinding.nullSafeEquals.
        if (!first.equals(that.first)) return false;
        if (!second.equals(that.second)) return false;
        if (!WorkOrderDetailSectionBinding.nullSafeEquals(third, that.third)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = first.hashCode();
        result = 31 * result + second.hashCode();
        // A null third contributes 0; for example, the key (A, B, null) hashes to 31 * (31 *
        // hash(A) + hash(B)).
        result = 31 * result + (third != null ? third.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MultiClassKey{" +
                "first=" + first +
                ", second=" + second +
                '}';
    }
}
