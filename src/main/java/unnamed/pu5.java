/*
 * Collects a provider, a start destination, an optional route and containers of arguments,
 * destinations and actions, then turns them into an mu5 in a(). The mu5 comes from the navigator
 * that the constructor obtains from the provider, and a() fills it in a fixed order: arguments,
 * destinations, actions, then route and id.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class pu5 {
	public final xv5 a;
	public final int b;
	public final String c;

	public final LinkedHashMap d;

	public final ArrayList e;

	public final LinkedHashMap f;

	public final ArrayList i;

	public final yv5 g;

	public final String h;

	public pu5(yv5 provider, String startDestination, String route) {
		Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(startDestination, "startDestination");
		xv5 navigator = provider.b(ea8.o(qu5.class));
		this.a = navigator;
		// -1 marks the id as unset; a() copies it into graph.h only when it differs from -1.
		this.b = -1;
		this.c = route;
		this.d = new LinkedHashMap();
		this.e = new ArrayList();
		this.f = new LinkedHashMap();
		this.i = new ArrayList();
		this.g = provider;
		this.h = startDestination;
	}

	public final mu5 a() {
		mu5 graph = this.a.a();
		// Clears graph.d on the fresh object before anything is added.
		graph.d = null;
		Iterator argumentIterator = this.d.entrySet().iterator();
        if (!argumentIterator.hasNext()) {
            // Destinations are added one at a time, in the order they were appended to e.
            for (Object destination : this.e) {
                graph.d((ku5) destination);
            }
            Iterator actionIterator = this.f.entrySet().iterator();
            if (!actionIterator.hasNext()) {
                String route = this.c;
                // A null route leaves the route as the navigator created it.
                if (route != null) {
                    graph.n(route);
                }
                if (this.b != -1) {
                    graph.h = this.b;
                }
                return graph;
            }
            Map.Entry actionEntry = (Map.Entry) actionIterator.next();
            ((Number) actionEntry.getKey()).intValue();
            i15.k(actionEntry.getValue());
            Intrinsics.checkNotNullParameter(null, "action");
            throw null;
        }
        Map.Entry argumentEntry = (Map.Entry) argumentIterator.next();
        String argumentName = (String) argumentEntry.getKey();
        i15.k(argumentEntry.getValue());
        Intrinsics.checkNotNullParameter(argumentName, "argumentName");
        Intrinsics.checkNotNullParameter(null, "argument");
        throw null;
	}
}
