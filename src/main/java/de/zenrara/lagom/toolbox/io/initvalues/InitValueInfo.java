/*
 * Binds one @InitValue-annotated field of an InitValuesBase object to its public getter and
 * setter, found by naming convention, so the field can be read and written through reflection. The
 * constructor resolves the identifier, the accessors and the Type, and fails early with
 * ParameterParserException. Most other methods then read their settings straight from the field's
 * annotations. invokeSetter records that a write happened, and setToDefault writes an annotation
 * default for scalar types.
 */
package de.zenrara.lagom.toolbox.io.initvalues;

import de.zenrara.lagom.annotations.Description;
import de.zenrara.lagom.annotations.InitValue;
import de.zenrara.lagom.annotations.MatrixDescription;
import de.zenrara.lagom.annotations.NameInUI;
import de.zenrara.lagom.annotations.SimEnvFactor;
import de.zenrara.lagom.exceptions.ParameterParserException;
import de.zenrara.lagom.toolbox.StringTools;
import de.zenrara.lagom.toolbox.io.ValueInfo;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

public class InitValueInfo extends ValueInfo {

	protected String instanceName;
	protected String fieldName;
	protected String identifier;
	protected Field field;

	protected Method getter = null;

	protected Method setter = null;

	protected InitValuesBase initValuesInstance = null;
	protected boolean setterWasCalled = false;
	protected boolean isAddedToTab = false;

	public InitValueInfo(InitValuesBase pIVB, Field pField) throws ParameterParserException {
		
		this.initValuesInstance = pIVB;

		this.field = pField;
		this.instanceName = pIVB.actualName();
		this.fieldName = pField.getName();
		this.identifier = this.field.getAnnotation(InitValue.class).identifier();
		if (this.identifier.length() == 0) {
			this.identifier = this.fieldName;
		}

		// For a field named speed, the methods looked for are setSpeed, getSpeed and isSpeed.
		// getMethods returns only public methods, inherited ones included, and a later name match
		// overwrites an earlier one.
		String lSetMethodName = "set" + StringTools.firstCharToUpperCase(this.fieldName);
		String lGetMethodName = "get" + StringTools.firstCharToUpperCase(this.fieldName);
		String lIsMethodName = "is" + StringTools.firstCharToUpperCase(this.fieldName);

		List<Method> lMethods = Arrays.asList(pField.getDeclaringClass().getMethods());
		for (Method lMethod : lMethods) {
			if (lMethod.getName().equals(lSetMethodName)) {
				this.setter = lMethod;
			} else if (lMethod.getName().equals(lGetMethodName) || lMethod.getName().equals(lIsMethodName)) {
				this.getter = lMethod;
			}
		}

		if (this.getter == null) {
			throw new ParameterParserException("Didn't found " + lGetMethodName + " in " + this.instanceName);
		} else if (this.setter == null) {
			throw new ParameterParserException("Didn't found " + lSetMethodName + " in " + this.instanceName);
		} else {
			// The field's declared class must equal a Type's class exactly, so a Double or List
			// field stays UNKNOWN and is rejected. UNKNOWN's null class never matches.
			for (Type lType : Type.values()) {
				if (pField.getType().equals(lType.getFieldClass())) {
					this.type = lType;
				}
			}

			if (this.type == Type.UNKNOWN) {
				throw new ParameterParserException("type of InitValue is not supported");
			}
		}

	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T invokeGetter() throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		// The getter is called with no arguments, and its result is cast unchecked to whatever
		// type the caller assigns it to.
		return (T) this.getter.invoke(initValuesInstance, (Object[]) null);
	}
	public Object invokeSetter(Object pArguments) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		// The flag is set before the call, so it stays true even if the setter throws.
		this.setterWasCalled  = true;
		return this.setter.invoke(this.initValuesInstance, pArguments);
	}

	public String getID() {
		// For example, instance Motor and identifier speed give Motor.speed; getExcludeID builds
		// the excluded value's ID the same way.
		return this.instanceName + "." + this.identifier;
	}

	public Field getField() {
		return this.field;
	}

	public String getClassName() {
		return this.instanceName;
	}

	public InitValuesBase getInitValuesInstance() {
		return this.initValuesInstance;
	}

	public boolean isSetterWasCalled() {
		return setterWasCalled;
	}

	public double getPriority() {
		// The annotation priority is shifted by an amount taken from the owning instance, so 2
		// plus 0.5 gives 2.5.
		return this.field.getAnnotation(InitValue.class).priority() + this.initValuesInstance.actualAdjustPriority();
	}

	public boolean getRequired() {
		return this.field.getAnnotation(InitValue.class).required();
	}

	public String getExclude() {

		// An empty exclude string is returned as null, and getExcludeID then returns null as well.
		if (this.field.getAnnotation(InitValue.class).exclude().length() > 0) {
			return this.field.getAnnotation(InitValue.class).exclude();
		}
		return null;
	}
	public boolean isReadOnly() {
		return this.field.getAnnotation(InitValue.class).readOnly();
	}
	public String getExcludeID() {
		if (this.getExclude() != null) {
			return this.getClassName() + "." + this.getExclude();
		} else
			return null;

	}

	public String getIdentifier() {
		return this.identifier;
	}

	public boolean showWarningIfMissing() {
		return this.field.getAnnotation(InitValue.class).showWarningIfMissing();
	}

	public boolean setToDefaultIfMissing() {
		return this.field.getAnnotation(InitValue.class).setToDefaultIfMissing();
	}

	public double getDefaultValue() {
		return this.field.getAnnotation(InitValue.class).defaultValue();
	}

	public String getTabFilter() {
		return this.field.getAnnotation(InitValue.class).inspector();
	}

	public void addedToTab() {
		this.isAddedToTab = true;
	}

	public boolean isAddedToTab() {
		return isAddedToTab;
	}

	public double getPosInTab() {
		return this.field.getAnnotation(InitValue.class).posInInspector();
	}

	public String getNameInUI() {

		// Without a NameInUI annotation, the field name is shown with its first character
		// upper-cased, so speed becomes Speed.
		if (this.field.getAnnotation(NameInUI.class) != null)
			return this.field.getAnnotation(NameInUI.class).value();
		else
			return this.fieldName.substring(0, 1).toUpperCase() + this.fieldName.substring(1);
	}

	public String getToolTipText() {

		if (this.field.getAnnotation(Description.class) != null)
			return this.field.getAnnotation(Description.class).value();
		else
			return "";
	}

	public MatrixDescription getMatrixDescription() {
		return this.field.getAnnotation(MatrixDescription.class);

	}
	public void setToDefault() throws IllegalArgumentException, IllegalAccessException, InvocationTargetException, ParameterParserException {
		// Booleans become true only for a default above 0, and strings are set to empty. Ints take
		// the default cut toward zero, so 2.9 becomes 2. Vectors, matrices and multi-line text
		// throw.
		switch (this.type) {
		case SCALAR_dOUBLE:
			this.invokeSetter(getDefaultValue());
			break;
		case SCALAR_BOOLEAN:
			this.invokeSetter(getDefaultValue() > 0);
			break;
		case SCALAR_STRING:
			this.invokeSetter("");
			break;
		case SCALAR_iNT:
			// an int setter does not accept a boxed Double via reflection
			this.invokeSetter((int) getDefaultValue());
			break;
		default:
			throw new ParameterParserException("default values not supported for vectors and matrixes in the current implementation");
		}	
		
	}
	public Method getGetter() {
		return this.getter;
	}

	public Method getSetter() {
		return this.setter;
	}

	public SimEnvFactor getSimEnvFactorAnnotation() {
		return this.field.getAnnotation(SimEnvFactor.class);
	}

}
