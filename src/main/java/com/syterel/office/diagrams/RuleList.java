package com.syterel.office.diagrams;

import java.util.ArrayList;
import java.util.List;

/**
 * A dgm:ruleLst list. The readers of layoutNode, forEach, if and else fill it through add as they meet
 * its dgm:rule children.
 */
public class RuleList implements IElement, ILayoutNodeElement
{
	private List<Rule> items = new ArrayList<Rule>();

	public RuleList()
	{
	}

	public void add(Rule item)
	{
		items.add(item);
	}

	@Override
	public RuleList clone()
	{
		RuleList copy = new RuleList();

		for (Rule item : items)
		{
			copy.items.add(item.clone());
		}

		return copy;
	}

	/** The live list, in document order. */
	public List<Rule> getRules()
	{
		return items;
	}

	/** An empty list is written as <dgm:ruleLst/>. */
	@Override
	public String toString()
	{
		if (items.size() == 0)
		{
			return "<dgm:ruleLst/>";
		}

		String str = "<dgm:ruleLst>";

		for (int i = 0; i < items.size(); i++)
		{
			str += items.get(i).toString();
		}

		return str + "</dgm:ruleLst>";
	}
}
