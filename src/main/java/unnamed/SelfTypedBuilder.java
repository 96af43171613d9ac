/*
 * AbstractBuilder typed to itself, adding no members of its own.
 */
package unnamed;

public final class SelfTypedBuilder extends AbstractBuilder<SelfTypedBuilder> {
}
