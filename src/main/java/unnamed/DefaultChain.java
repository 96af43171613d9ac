package unnamed;

public final class DefaultChain extends ChainBase {
    public DefaultChain() {
        ChainBase chainBase = this;
        chainBase.ordered = false;
        addStep(new LevelStep(2));
        addStep(new DefaultStep());
        addStep(new LevelStep(1));
    }
}
