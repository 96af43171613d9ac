package unnamed;

/** An {@link InstanceFactory} under the method name {@link RegistrarAdapter} implements. */
public interface ComponentCreator extends InstanceFactory {
    Object createComponent(DependencyContainer container);

    @Override
    default Object create(DependencyContainer container) {
        return createComponent(container);
    }
}
