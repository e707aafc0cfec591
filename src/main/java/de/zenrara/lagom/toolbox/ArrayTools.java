package de.zenrara.lagom.toolbox;

import de.zenrara.lagom.toolbox.math.FloatMath;
import de.zenrara.lagom.toolbox.math.RandomGenerator;

import java.util.Arrays;

/**
 * This class provides tools for utilities for one dimensional arrays (=vectors)
 * and for two dimensional arrays (=matrixes)
 * 
 */
public class ArrayTools
{
    /**
     * Create 1d-array with initial (identical) values for each element
     * 
     * @param pSize
     * @param pNewValue
     * @return
     */
    public static double[] createArray(int pSize, double pNewValue)
    {
        double[] lArray = new double[pSize];

        Arrays.fill(lArray, pNewValue);
        return lArray;
    }

    /**
     * Create 1d array with initial values for each element
     * 
     * @param pSize
     * @param pNewValue
     * @return
     */
    public static int[] createArray(int pSize, int pNewValue)
    {
        int[] lArray = new int[pSize];

        java.util.Arrays.fill(lArray, pNewValue);
        return lArray;
    }

    /**
     * Create 2d array with initial values for each element
     * 
     * @param pNumRows
     * @param pNumColumns
     * @param pNewValue
     * @return
     */
    public static double[][] createMatrix(int pNumRows, int pNumColumns,
	    double pNewValue)
    {
        double[][] lMatrix = new double[pNumRows][pNumColumns];

        // Arrays.fill works on one dimension only, so each row is filled on its own.
        for (int lRow = 0; lRow < pNumRows; lRow++)
	    Arrays.fill(lMatrix[lRow], pNewValue);
        return lMatrix;
    }

    /**
     * Sums up all elements in the array
     * 
     * @param pArray
     * @return
     */
    public static double sumDouble(double[] pArray)
    {
        double lSum = 0.0d;

        for (int i = 0; i < pArray.length; i++)
	    lSum += pArray[i];
        return lSum;
    }

    /**
     * Fills the array with individual random numbers corrected that a desired
     * sum of the array is archived.
     * 
     * @param pSize
     * @param pSum
     * @return
     */
    public static double[] randomArrayWithSum(RandomGenerator pRandom,
	    int pSize, double pSum)
    {
        double[] lArray = new double[pSize];

        double lRandomSum = 0.0d;

        // Sum the raw draws while storing them, so that the scaling factor is known before the
        // second pass.
        for (int iPos = 0; iPos < pSize; iPos++)
        {
	    double lRandomValue = pRandom.nextDouble();

	    lArray[iPos] = lRandomValue;
	    lRandomSum += lRandomValue;
        }
        // Scale every value by pSum over the raw total. Example: raw values 0.2, 0.3 and 0.5
        // (total 1.0) with pSum 10 become 2, 3 and 5. An empty array skips both loops.
        for (int iPos = 0; iPos < pSize; iPos++)
	    lArray[iPos] *= pSum / lRandomSum;

        // The scaled values can differ from pSum by floating-point rounding, so only approximate
        // equality is checked. Asserts run only when assertions are enabled.
        assert FloatMath.approxEqual(sumDouble(lArray), pSum);

        return lArray;
    }

    /**
     * Sums up two vectors
     * 
     * @param pArray1
     * @param pArray2
     * @return result
     */
    public static double[] addArrays(double[] pArray1, double[] pArray2)
    {
        assert pArray1.length == pArray2.length;

        double[] lArray = new double[pArray1.length];

        for (int iPos = 0; iPos < pArray1.length; iPos++)
	    lArray[iPos] = pArray1[iPos] + pArray2[iPos];

        return lArray;
    }

    /**
     * Subtracts vector 2 from vector 1
     * 
     * @param pArray1
     * @param pArray2
     * @return result
     */
    public static double[] subtractArrays(double[] pArray1, double[] pArray2)
    {
        assert pArray1.length == pArray2.length;

        double[] lArray = new double[pArray1.length];
        for (int iPos = 0; iPos < pArray1.length; iPos++)
	    lArray[iPos] = pArray1[iPos] - pArray2[iPos];

        return lArray;
    }

    /**
     * Builds a new array by getting the maximum value - element wise - of the
     * original vectors
     * 
     * @param pArray1
     * @param pArray2
     * @return result
     */
    public static double[] maxArrays(double[] pArray1, double[] pArray2)
    {
        assert pArray1.length == pArray2.length;

        double[] lArray = new double[pArray1.length];

        for (int iPos = 0; iPos < pArray1.length; iPos++)
	    lArray[iPos] = Math.max(pArray1[iPos], pArray2[iPos]);

        return lArray;
    }

    /**
     * Builds a new array by setting the minimum values elementwise to the given
     * value
     * 
     * @param pMinValue
     * @param pArray
     * @return result
     */
    public static double[] maxArray(double pMinValue, double[] pArray)
    {
        double[] lArray = new double[pArray.length];

        for (int iPos = 0; iPos < pArray.length; iPos++)
	    lArray[iPos] = Math.max(pMinValue, pArray[iPos]);

        return lArray;
    }

    /**
     * Builds a new array by getting the minimum value - element wise - of the
     * original vectors
     * 
     * @param pArray1
     * @param pArray2
     * @return result
     */
    public static double[] minArrays(double[] pArray1, double[] pArray2)
    {
        assert pArray1.length == pArray2.length;

        double[] lArray = new double[pArray1.length];

        for (int iPos = 0; iPos < pArray1.length; iPos++)
	    lArray[iPos] = Math.min(pArray1[iPos], pArray2[iPos]);

        return lArray;
    }

    /**
     * Builds a new array by setting the maximum values elementwise to the given
     * value
     * 
     * @param pMaxValue
     * @param pArray
     * @return result
     */
    public static double[] minArray(double pMaxValue, double[] pArray)
    {
        double[] lArray = new double[pArray.length];

        for (int iPos = 0; iPos < pArray.length; iPos++)
	    lArray[iPos] = Math.min(pMaxValue, pArray[iPos]);

        return lArray;
    }

    public static double averageArray(double[] pArray)
    {
        double lSum = 0.0d;

        for (int iPos = 0; iPos < pArray.length; iPos++)
	    lSum += pArray[iPos];
        // An empty array gives 0.0 / 0, which is NaN rather than an exception.
        return lSum / pArray.length;
    }

    /**
     * Finds the maximum value in an array
     * 
     * @param pArray
     * @return result
     */
    public static double maxInArray(double[] pArray)
    {
        // The array must not be empty, or this index throws. A NaN element makes the result NaN,
        // because Math.max propagates NaN.
        double lMax = pArray[0];

        for (int iPos = 1; iPos < pArray.length; iPos++)
	    lMax = Math.max(lMax, pArray[iPos]);
        return lMax;
    }

    /**
     * Finds the minimum value of an array
     * 
     * @param pArray
     * @return result
     */
    public static double minInArray(double[] pArray)
    {
        // The array must not be empty, or this index throws. A NaN element makes the result NaN.
        double lMin = pArray[0];

        for (int iPos = 1; iPos < pArray.length; iPos++)
	    lMin = Math.min(lMin, pArray[iPos]);
        return lMin;
    }

    public static boolean isInArray(Object pValue, Object[] pArray)
    {
        for (int iPos = 0; iPos < pArray.length; iPos++)
	    if (pArray[iPos] == pValue)
		return true;
        return false;
    }

    public static int indexInArray(Object pValue, Object[] pArray)
    {
        // Returns the index of the first element that is the same reference, or -1 if there is
        // none.
        for (int iPos = 0; iPos < pArray.length; iPos++)
	    if (pArray[iPos] == pValue)
		return iPos;
        return -1;
    }

    /**
     * Multiplies two vectors
     * 
     * @param pArray1
     * @param pArray2
     * @return result
     */
    public static double[] multiplyArrays(double[] pArray1, double[] pArray2)
    {
        assert pArray1.length == pArray2.length;

        // When assertions are off, the result length follows pArray2.
        double[] lArray = new double[pArray2.length];

        for (int iPos = 0; iPos < pArray2.length; iPos++)
	    lArray[iPos] = pArray1[iPos] * pArray2[iPos];

        return lArray;
    }

    /**
     * Divides two vectors
     * 
     * @param pArray1
     * @param pArray2
     * @return result
     */
    public static double[] divideArrays(double[] pArray1, double[] pArray2)
    {
        assert pArray1.length == pArray2.length;

        double[] lArray = new double[pArray2.length];

        for (int iPos = 0; iPos < pArray2.length; iPos++)
	    lArray[iPos] = pArray1[iPos] / pArray2[iPos];

        return lArray;
    }

    /**
     * Multiplies every element with a skalar
     * 
     * @param pSkalar
     * @param pArray
     * @return result
     */
    public static double[] multiplyArray(double pSkalar, double[] pArray)
    {
        double[] lArray = new double[pArray.length];

        for (int iPos = 0; iPos < pArray.length; iPos++)
	    lArray[iPos] = pSkalar * pArray[iPos];

        return lArray;
    }

    /**
     * Pow every element
     * 
     * @param pArray
     * @param pExponent
     * @return result
     */
    public static double[] powArray(double[] pArray, double pExponent)
    {
        double[] lArray = new double[pArray.length];

        for (int iPos = 0; iPos < pArray.length; iPos++)
	    lArray[iPos] = Math.pow(pArray[iPos], pExponent);

        return lArray;
    }

    /**
     * Claculates the scalar product of two vectors
     * 
     * @param pArray1
     * @param pArray2
     * @return result
     */
    public static double scalarArrays(double[] pArray1, double[] pArray2)
    {
        assert pArray1.length == pArray2.length;

        double lRetVal = 0.0d;

        for (int iPos = 0; iPos < pArray2.length; iPos++)
	    lRetVal += pArray1[iPos] * pArray2[iPos];

        return lRetVal;
    }

    /**
     * Checks if all values in an array match a certain criterion.
     * 
     * @param pArray
     * @param pValue
     * @return result
     */
    public static boolean allValuesAreHigherOrEqual(double[] pArray,
	    double pValue)
    {
        for (int iPos = 0; iPos < pArray.length; iPos++)
	    if (!FloatMath.greaterOrApproxEqual(pArray[iPos], pValue))
		return false;

        return true;
    }

    public static boolean allValuesAreHigherOrEqual(double[][] pArray,
	    double pValue)
    {
        for (int iPos = 0; iPos < pArray.length; iPos++)
	    for (int jPos = 0; jPos < pArray[iPos].length; jPos++)
		if (!FloatMath.greaterOrApproxEqual(pArray[iPos][jPos], pValue))
		    return false;

        return true;
    }

    public static boolean allValuesAreHigher(double[] pArray, double pValue)
    {
        for (int iPos = 0; iPos < pArray.length; iPos++)
	    if (FloatMath.lowerOrApproxEqual(pArray[iPos], pValue))
		return false;

        return true;
    }

    public static boolean allValuesAreHigher(double[][] pArray, double pValue)
    {
        for (int iPos = 0; iPos < pArray.length; iPos++)
	    for (int jPos = 0; jPos < pArray[iPos].length; jPos++)
		if (FloatMath.lowerOrApproxEqual(pArray[iPos][jPos], pValue))
		    return false;

        return true;
    }

    /**
     * Checks if all values in an array match a certain criterion.
     * 
     * @param pArray
     * @param pValue
     * @return result
     */
    public static boolean allValuesAreLower(double[] pArray, double pValue)
    {
        for (int iPos = 0; iPos < pArray.length; iPos++)
	    if (pArray[iPos] > pValue)
		return false;

        return true;
    }

    public static Double[] convertToDouble(double[] pVector)
    {
        Double[] lReturn = new Double[pVector.length];

        for (int i = 0; i < pVector.length; i++)
	    lReturn[i] = pVector[i];

        return lReturn;
    }

    public static Integer[] convertToInteger(int[] pVector)
    {
        Integer[] lReturn = new Integer[pVector.length];

        for (int i = 0; i < pVector.length; i++)
	    lReturn[i] = pVector[i];
        return lReturn;
    }

    public static Double[][] convertToDouble(double[][] pMatrix)
    {
        // Every row is assumed to be as long as the first. Shorter rows throw, longer rows are
        // truncated, and an empty matrix throws here.
        int length2ndDim = pMatrix[0].length;
	Double[][] lReturn = new Double[pMatrix.length][length2ndDim];

        for (int i = 0; i < pMatrix.length; i++)
            for (int j = 0; j < length2ndDim; j++)
	    lReturn[i][j] = pMatrix[i][j];

        return lReturn;
    }

    public static Integer[][] convertToInteger(int[][] pMatrix)
    {
        int length2ndDim = pMatrix[0].length;
	Integer[][] lReturn = new Integer[pMatrix.length][length2ndDim];

        for (int i = 0; i < pMatrix.length; i++)
            for (int j = 0; j < length2ndDim; j++)
	    lReturn[i][j] = pMatrix[i][j];

        return lReturn;
    }

    public static double allElementsHaveSameValue(double[] pVector)
    {
        for (int i = 1; i < pVector.length; i++)
	    if (!FloatMath.approxEqual(pVector[0], pVector[i]))
		return Double.NaN;
        return pVector[0];
    }

    public static int allElementsHaveSameValue(int[] pVector)
    {
        for (int i = 1; i < pVector.length; i++)
	    if (pVector[0] != pVector[i])
		return 0;
        return pVector[0];
    }

    public static double allElementsHaveSameValue(double[][] pMatrix)
    {
        // The row length is taken from the first row, and the matrix must not be empty.
        int length2ndDim = pMatrix[0].length;

        for (int i = 0; i < pMatrix.length; i++)
            for (int j = 0; j < length2ndDim; j++)
	    if (!FloatMath.approxEqual(pMatrix[0][0], pMatrix[i][j]))
		return Double.NaN;
        return pMatrix[0][0];
    }

    public static void deepCopyFromTo(double[] pFrom, double[] pTo)
    {
        assert pFrom.length == pTo.length;

        for (int i = 0; i < pFrom.length; i++)
	    pTo[i] = pFrom[i];
    }

    public static void deepCopyFromTo(Object[] pFrom, Object[] pTo)
    {
        assert pFrom.length == pTo.length;

        // Only the element references are copied, so both arrays share the same objects.
        for (int i = 0; i < pFrom.length; i++)
	    pTo[i] = pFrom[i];
    }
    
    public static void deepCopyFromTo(double[][] pFrom, double[][] pTo)
    {
        assert pFrom.length > 0;
        assert pFrom.length == pTo.length;
        assert pFrom[0].length > 0;
        assert pFrom[0].length ==  pTo[0].length;

        // Every row is copied using the first row's length.
        for (int i = 0; i < pFrom.length; i++)
            for (int j = 0; j < pFrom[0].length; j++)
        	pTo[i][j] = pFrom[i][j];
    }

    public static double[] deepCopy(double[] pFrom)
    {
	double[] lCopy = new double[pFrom.length];
	
	deepCopyFromTo(pFrom, lCopy);
        
	return lCopy;
    }

    public static void swap(Object[] x, int a, int b)
    {
	Object t = x[a];
	x[a] = x[b];
	x[b] = t;
    }
}
