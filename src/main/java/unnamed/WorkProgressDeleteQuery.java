/*
 * Supplies a delete statement chosen by type: 0 removes WorkProgress rows for one work_spec_id, 1
 * empties WorkProgress, and any other value removes SystemIdInfo rows for one work_spec_id.
 */
package unnamed;

public final class WorkProgressDeleteQuery extends QueryBase {
    public final int type;
    public final Object owner;

    public WorkProgressDeleteQuery(Object obj, CoroutineContext3 coroutineContext3, int i) {
        super(coroutineContext3);
        this.type = i;
        this.owner = obj;
    }

    @Override
    public final String getSql() {
        int i = this.type;
        if (i == 0) {
            return "DELETE from WorkProgress where work_spec_id=?";
        }
        if (i == 1) {
            return "DELETE FROM WorkProgress";
        }
        return "DELETE FROM SystemIdInfo where work_spec_id=?";
    }
}
