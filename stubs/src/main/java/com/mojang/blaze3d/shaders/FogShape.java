// Stand-in for blaze3d.
package com.mojang.blaze3d.shaders;

public enum FogShape {
    SPHERE
}
