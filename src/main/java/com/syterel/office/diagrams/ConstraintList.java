package com.syterel.office.diagrams;

import java.util.ArrayList;
import java.util.List;

/**
 * A dgm:constrLst list. The readers of layoutNode, forEach, if and else fill it through add as they meet
 * its dgm:constr children.
 */
public class ConstraintList implements IElement, ILayoutNodeElement
{
	private List<Constraint> items = new ArrayList<Constraint>();

	public ConstraintList()
	{
	}

	public void add(Constraint item)
	{
		items.add(item);
	}

	@Override
	public ConstraintList clone()
	{
		ConstraintList copy = new ConstraintList();

		for (Constraint item : items)
		{
			copy.items.add(item.clone());
		}

		return copy;
	}

	/** The live list, in document order. */
	public List<Constraint> getConstraints()
	{
		return items;
	}

	/** An empty list is written as <dgm:constrLst/>. */
	@Override
	public String toString()
	{
		if (items.size() == 0)
		{
			return "<dgm:constrLst/>";
		}

		String str = "<dgm:constrLst>";

		for (int i = 0; i < items.size(); i++)
		{
			str += items.get(i).toString();
		}

		return str + "</dgm:constrLst>";
	}
}
