/*
 * Models a run-level absolute position tab as three enum settings: alignment, leader, and what the
 * position is measured from. It serializes them as a self-closing w:ptab element. Values come from
 * the constructors or setters and are copied by clone. They are turned into attribute text only
 * when toString calls the WordEnumUtil converters.
 */
package com.syterel.office.word;

import com.syterel.office.IContentElement;

import java.util.ArrayList;
import java.util.List;

public class AbsolutePositionTab implements IRunContent 
{
	/**
	 * These are the defaults used by the no-argument constructor and by any constructor that omits
	 * the value: LEFT, NONE and MARGIN.
	 */
	private AbsolutePositionTabAlignment alignment = AbsolutePositionTabAlignment.LEFT;
	private AbsolutePositionTabLeader leader = AbsolutePositionTabLeader.NONE;
	private AbsolutePositionTabPositioningBase relativeTo = AbsolutePositionTabPositioningBase.MARGIN;
	
	public AbsolutePositionTab()
	{
	
	}
	
	public AbsolutePositionTab(AbsolutePositionTabAlignment alignment)
	{
		this.alignment = alignment;
	}
	
	public AbsolutePositionTab(AbsolutePositionTabAlignment alignment, AbsolutePositionTabPositioningBase relativeTo)
	{
		this.alignment = alignment;
		this.relativeTo = relativeTo;
	}
	
	/**
	 * Arguments come in the order alignment, relativeTo, leader, which differs from the order of
	 * the fields above.
	 */
	public AbsolutePositionTab(AbsolutePositionTabAlignment alignment, AbsolutePositionTabPositioningBase relativeTo, AbsolutePositionTabLeader leader)
	{
		this.alignment = alignment;
		this.relativeTo = relativeTo;
		this.leader = leader;
	}
	
	public AbsolutePositionTab clone()
	{
		AbsolutePositionTab tab = new AbsolutePositionTab();
		
		tab.alignment = this.alignment;
		tab.leader = this.leader;
		tab.relativeTo = this.relativeTo;
		
		return tab;
	}

	public AbsolutePositionTabAlignment getAlignment()
	{
		return alignment;
	}

	/**
	 * A tab holds no nested content, so each call returns a fresh empty list, and adding to that
	 * list does not change the tab.
	 */
	public List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
	}
	
	public AbsolutePositionTabLeader getLeader()
	{
		return leader;
	}
	
	public AbsolutePositionTabPositioningBase getRelativeTo()
	{
		return relativeTo;
	}
	
	public void setAlignment(AbsolutePositionTabAlignment alignment)
	{
		this.alignment = alignment;
	}

	public void setLeader(AbsolutePositionTabLeader leader)
	{
		this.leader = leader;
	}
	
	public void setRelativeTo(AbsolutePositionTabPositioningBase relativeTo)
	{
		this.relativeTo = relativeTo;
	}

	public String toString()
	{
		String element = "";
		
		// All three attributes are always written, defaults included, in the order relativeTo,
		// alignment, leader.
		element += " w:relativeTo=\"" + WordEnumUtil.parseAbsolutePositionTabPositioningBase(relativeTo) + "\"";
		element += " w:alignment=\"" + WordEnumUtil.parseAbsolutePositionTabAlignment(alignment) + "\""; 
		element += " w:leader=\"" + WordEnumUtil.parseAbsolutePositionTabLeader(leader) + "\"";
	
		element = "<w:ptab" + element + "/>";
	
		return element;
	}
}
