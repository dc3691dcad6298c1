package com.syterel.office.word.math;

/**
 * A math object element (m:acc, m:f, m:rad, m:r, ...), as opposed to the arguments that hold them.
 */
public interface IMathMathElement extends IMathElement
{
	IMathMathElement clone();
}
