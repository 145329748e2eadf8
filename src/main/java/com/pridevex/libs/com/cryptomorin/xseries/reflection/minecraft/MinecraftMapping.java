package com.pridevex.libs.com.cryptomorin.xseries.reflection.minecraft;

/**
 * Naming scheme that a reflected Minecraft class or member name follows.
 */
public enum MinecraftMapping {
    MOJANG, // Unobfuscated actual names.
    OBFUSCATED,
    SPIGOT // Obfuscated names w/ minor tweaks
}
