/*
 * Failure result whose output data is always the shared WorkData.EMPTY; equality, hash and text
 * form depend only on that data and the exact class.
 */
package unnamed;

public final class FailureResult2 extends ResultBase {
    public final WorkData outputData;

    public FailureResult2() {
        WorkData b = WorkData.EMPTY;
        this.outputData = b;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || FailureResult2.class != obj.getClass()) {
            return false;
        }
        FailureResult2 result2 = (FailureResult2) obj;
        return this.outputData.equals(result2.outputData);
    }

    @Override
    public final int hashCode() {
        // All instances share EMPTY, so they all hash alike: class-name hash times 31 plus the
        // data hash.
        return this.outputData.hashCode() + (FailureResult2.class.getName().hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Failure {mOutputData=" + this.outputData + "}";
    }
}
