// Stand-in for the Paper server's Player (not the real server): a player's health, food and
// inventory, as a new player has them when joining.
package org.bukkit.entity;

import net.kyori.adventure.text.Component;

import org.bukkit.inventory.PlayerInventory;

/**
 * This is a class here, unlike Bukkit, where Player is an interface that plug-ins cannot
 * construct.
 */
public class Player implements Entity {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private double health = 20;
    private double maxHealth = 20;
    private int foodLevel = 20;
    private float saturation = 5;

    public Player(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    public Component displayName() {
        return Component.text(name);
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        if (health < 0 || health > maxHealth) {
            throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + ", not " + health);
        }
        this.health = health;
    }

    public double getMaxHealth() {
        return maxHealth;
    }

    public void setMaxHealth(double maxHealth) {
        this.maxHealth = maxHealth;
        health = Math.min(health, maxHealth);
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public float getSaturation() {
        return saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }
}
