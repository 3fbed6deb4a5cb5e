/* Stand-in for androidx.fragment (served only as AARs that need Android resource processing): the members this plug-in calls. */
package androidx.fragment.app;

public class DialogFragment {
    private FragmentManager manager;
    private String tag;

    public void show(FragmentManager manager, String tag) {
        this.manager = manager;
        this.tag = tag;
        manager.added.put(tag, this);
    }

    public boolean isAdded() {
        return manager != null;
    }

    public void dismissAllowingStateLoss() {
        if (manager == null) return;
        manager.added.remove(tag);
        manager = null;
    }
}
