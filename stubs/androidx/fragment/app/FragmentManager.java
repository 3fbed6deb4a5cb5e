/* Stand-in for androidx.fragment (served only as AARs that need Android resource processing): the members this plug-in calls. */
package androidx.fragment.app;

import java.util.LinkedHashMap;
import java.util.Map;

public class FragmentManager {
    final Map<String, DialogFragment> added = new LinkedHashMap<>();
}
