// Stand-in for androidx's ViewModelStoreOwner (compiled name androidx.lifecycle.f0_2).
package androidx.lifecycle;

public class f0_2 {}
