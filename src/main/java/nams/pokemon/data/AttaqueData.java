/*
 * Holds one attack's fixed stats and derives values from them: damage per second from damage and
 * animation time, the Type constant that matches the stored type string, and whether the attack is
 * quick from its category text. Every field is final, so an instance never changes once built.
 */
package nams.pokemon.data;

import nams.pokemon.Format;
import nams.pokemon.constant.Type;

public class AttaqueData {
	private final String name, type, categoryAttack;
	private final int tailleBarre, damage, animationTime, energy;

	/**
	 * Empty instance: the strings stay null, so getType and isQuick would throw on it.
	 */
	public AttaqueData() {
		name = null;
		categoryAttack = null;
		tailleBarre = 0;
		damage = 0;
		animationTime = 0;
		energy = 0;
		type = null;
	}

	public AttaqueData(String name, String categoryAttack, int tailleBarre, int damage, int animationTime, int energy,
			String type) {
		super();
		this.name = name;
		this.categoryAttack = categoryAttack;
		this.tailleBarre = tailleBarre;
		this.damage = damage;
		this.animationTime = animationTime;
		this.energy = energy;
		this.type = type;
	}
	
	/**
	 * Divides the animation time by 1000 before handing it to Format, e.g. 1500 becomes 1.5.
	 */
	public float calcDPS() {
		return Format.formatNumber(damage, (float)animationTime / 1000);
	}
	
	public int getAnimationTime() {
		return animationTime;
	}

	public String getCategoryAttack() {
		return categoryAttack;
	}

	public int getDamage() {
		return damage;
	}

	public int getEnergy() {
		return energy;
	}

	public String getName() {
		return name;
	}

	public int getTailleBarre() {
		return tailleBarre;
	}

	/**
	 * Linear scan comparing the stored string with each constant's toString; Type.AAll is the
	 * fallback when nothing matches.
	 */
	public Type getType() {
		for (int i = 0; i < Type.values().length; i++) {
			if (type.equals(Type.values()[i].toString())) {
				return Type.values()[i];
			}
		}
		return Type.AAll;
	}

	public String getTypeString() {
		return Format.formatText(this.type);
	}

	/**
	 * Exact, case-sensitive match on the category text.
	 */
	public boolean isQuick() {
		if (categoryAttack.equals("Attaque rapide")) {
			return true;
		}
		return false;
	}
}
