/*
 * Describes one value that can be read through reflection. The enum maps each supported Java field
 * class to a text tag. Subclasses set type and supply invokeGetter, and getSize counts the
 * elements the value currently holds.
 */
package de.zenrara.lagom.toolbox.io;

import java.lang.reflect.InvocationTargetException;

public abstract class ValueInfo {

	public enum Type {

		SCALAR_dOUBLE("Float", double.class), VECTOR_dOUBLE("FloatVector", double[].class), MATRIX_dOUBLE(
				"FloatMatrix", double[][].class), SCALAR_BOOLEAN("Boolean", boolean.class), SCALAR_STRING("Text",
				String.class), VECTOR_STRING("TextVector", String[].class), SCALAR_iNT("Int", int.class), VECTOR_iNT(
				"IntVector", int[].class), MULTILINE_STRING("MultiLineText", MultiLineText.class), UNKNOWN("unknown",
				null);

		private final String typeTag;

		
		private final Class<?> fieldClass;

		private Type(String pTypeTag, Class<?> pClass) {
			this.typeTag = pTypeTag;
			fieldClass = pClass;
		}

		/**
		 * Matches case-insensitively against every tag, including "unknown" of UNKNOWN, so that
		 * tag also counts as known.
		 */
		public static boolean tagIsKnownType(String pTag) {
			for (Type lType : Type.values()) {
				if (pTag.equalsIgnoreCase(lType.typeTag)) {
					return true;
				}
			}
			return false;
		}

		public String getTypeTag() {
			return this.typeTag;
		}

		public Class<?> getFieldClass() {
			return fieldClass;
		}
	}

	/** Type of the parameter. */
	protected Type type = Type.UNKNOWN;

	public Type getType() {
		return this.type;
	}
	
	public abstract <T> T invokeGetter() throws IllegalArgumentException, IllegalAccessException, InvocationTargetException;

	/**
	 * Scalars and multi-line text count as one element. A matrix counts rows times the length of
	 * row 0, so 3x4 gives 12. Any exception, including one from a null result or an empty matrix,
	 * is printed and yields 0.
	 */
	public int getSize() {
		try {
		switch (this.type) {
		case SCALAR_dOUBLE:
		case SCALAR_BOOLEAN:
		case SCALAR_STRING:
		case SCALAR_iNT:
		case MULTILINE_STRING:
			return 1;

		case VECTOR_dOUBLE:
			double[] lDoubleVector = this.invokeGetter();
			return lDoubleVector.length;

		case MATRIX_dOUBLE:
			double[][] lDoubleMatrix = this.invokeGetter();
			return lDoubleMatrix.length * lDoubleMatrix[0].length;

		case VECTOR_STRING:
			String[] lStringVector = this.invokeGetter();
			return lStringVector.length;

		case VECTOR_iNT:
			int[] lIntVector = this.invokeGetter();
			return lIntVector.length;

		default:
			return 0;

		}
		
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}
}
