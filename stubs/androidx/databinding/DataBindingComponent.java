// Stand-in for the androidx data-binding runtime (not served): DataBindingComponent, the
// component handed to bindings; the app's layouts need no adapter instances, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
