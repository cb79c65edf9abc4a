/*
 * Service that forwards its two operations to an injected MosaicDataSource: restoreState calls the
 * source's init and setEndpoint passes the endpoint through unchanged. The source is final and is
 * used without a null check, so a non-null one must be supplied.
 */
package tv.mirada.iris.android.androidinterface.service;

import org.apache.commons.collections.map.MultiKeyMap;

public class MosaicService extends Service implements RetrofitService, MosaicRepository {
    public final MosaicDataSource dataSource;

    public MosaicService(MosaicDataSource dataSource) {
        super("MosaicService", 0);
        this.dataSource = dataSource;

        new MultiKeyMap();
    }

    public final void restoreState() {
        dataSource.init();
    }

    @Override
    public final void setEndpoint(String endpoint) {
        dataSource.setEndpoint(endpoint);
    }

    public interface MosaicDataSource extends RetrofitService {
        void init();
    }
}
