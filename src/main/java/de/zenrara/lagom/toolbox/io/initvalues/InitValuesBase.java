package de.zenrara.lagom.toolbox.io.initvalues;

import de.zenrara.lagom.exceptions.ValueValidationException;

import java.util.List;

/**
 * Base of every object that holds {@link de.zenrara.lagom.annotations.InitValue} parameters. It
 * registers itself with the given {@link InitValuesManager}.
 */
public abstract class InitValuesBase {

	protected final InitValuesManager initValuesManager;

	public InitValuesBase(InitValuesManager pIVM) {
		initValuesManager = pIVM;
		pIVM.register(this);
	}

	/**
	 * The prefix of the parameter IDs: the class name without "InitValues", e.g. "Household".
	 */
	public String actualName() {
		return getClass().getSimpleName().replace("InitValues", "");
	}

	/**
	 * Added to the priority of each parameter of this object.
	 */
	public double actualAdjustPriority() {
		return 0;
	}

	/**
	 * Rebuilds the array parameters, e.g. after the number of sectors changed.
	 */
	public void setArrayValues() {
	}

	/**
	 * Checks the values after they were read.
	 * 
	 * @param pWarnings list to add warnings to
	 * @throws ValueValidationException if a value is not valid
	 */
	public void validate(List<String> pWarnings) throws ValueValidationException {
	}
}
