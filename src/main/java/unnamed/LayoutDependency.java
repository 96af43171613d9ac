package unnamed;

/** A node of the widget runs' dependency graph: told when a node it waits on is solved. */
public interface LayoutDependency {
    void update(LayoutDependency from);
}
