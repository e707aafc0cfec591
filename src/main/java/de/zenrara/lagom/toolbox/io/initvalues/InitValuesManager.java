package de.zenrara.lagom.toolbox.io.initvalues;

import java.util.LinkedList;
import java.util.List;

/**
 * Manages the parameters of all registered {@link InitValuesBase} objects.
 */
public class InitValuesManager {

	private final List<InitValuesBase> initValuesObjects = new LinkedList<InitValuesBase>();

	/** Called by every {@link InitValuesBase} when it is constructed. */
	public void register(InitValuesBase pIVB) {
		initValuesObjects.add(pIVB);
	}

	/** @return the registered objects */
	public List<InitValuesBase> getInitValuesObjects() {
		return initValuesObjects;
	}

	/** TODO */
	public List<InitValueInfo> getInitValueInfos() {
		return new LinkedList<InitValueInfo>();
	}

	/** TODO */
	public void writeInitValuesToCSV(String pFileName) throws Exception {
	}

	/** TODO */
	public void readInitValuesFromCSV(String pFileName) throws Exception {
	}

	/** TODO */
	public void addToMessageDialog(String pMessage) {
	}

	/** Resizes the per-sector arrays of all objects. */
	public void numSectorsChanged(int pNumSectors) {
		for (InitValuesBase lIVB : initValuesObjects) {
			if (lIVB instanceof de.zenrara.lagom.generic.initvalues.InitValuesWithSectors) {
				((de.zenrara.lagom.generic.initvalues.InitValuesWithSectors) lIVB).numSectorsChanged(pNumSectors);
			}
		}
	}

	/** TODO */
	public void checkThatAllParametersAreTabbed() {
	}
}
