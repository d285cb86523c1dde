/*
 * Declares one callback; the int passed is whatever value the picker chose.
 */
package abc.test.listeners;

/**
 * Told when a strength picker (MocBolecin, MocMenstruacija) gets a new value.
 */
public interface MocListener {
	void onValueSelected(int value);
}
