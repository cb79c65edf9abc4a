package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import tv.mirada.iris.android.androidinterface.service.DataSourceObserver;
import tv.mirada.iris.android.androidinterface.service.SdpChannelDataSource;
import tv.mirada.iris.android.androidinterface.service.VersionInfoDataSourceObserver;
import tv.mirada.iris.screens.elements.cell.CellAdapter;

/**
 * Runnable that hands updated modules to their consumer, or refreshes a cell list, selected by
 * {@link #kind}: 0 loads the channel list (OLI) of a channel data source for the changed bouquet
 * modules, 2 passes updated modules to a polling observer, 4 passes them to a version info
 * observer, 28 redraws the cells of an adapter and schedules the next refresh.
 */
public final class ModuleUpdateTask2 implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;

    public ModuleUpdateTask2(Object target, Object payload, int kind) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                SdpChannelDataSource dataSource = (SdpChannelDataSource) target;
                dataSource.loadOli(dataSource.oslBouquetId, (List) payload);
                return;
            }
            case 2:
                ((DataSourceObserver) target).onModulesUpdated((Map) payload);
                return;
            case 4:
                ((VersionInfoDataSourceObserver) target).onModulesUpdated((Map) payload);
                return;
            default: {
                RecyclerView recyclerView = (RecyclerView) target;
                CellAdapter adapter = (CellAdapter) payload;
                adapter.notifyDataSetChanged();
                adapter.scheduleRefresh(recyclerView);
            }
        }
    }
}
