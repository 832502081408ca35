// Stand-in for Forge: the handle of an entry that a DeferredRegister holds.
package net.minecraftforge.registries;

public final class RegistryObject<T> {
}
