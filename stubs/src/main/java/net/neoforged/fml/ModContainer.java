// Stand-in for NeoForge.
package net.neoforged.fml;

public final class ModContainer {
}
