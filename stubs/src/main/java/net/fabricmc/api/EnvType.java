// Stand-in for the Fabric loader's client side, the one this mod marks.
package net.fabricmc.api;

public enum EnvType {
    CLIENT
}
