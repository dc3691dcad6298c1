package com.syterel.office.word;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * A w:tab element. Inside a run, a Tab with nothing set is the tab character and writes a bare
 * <w:tab/>. Inside w:pPr/w:tabs it is a tab stop with alignment (w:val), leader and position (w:pos,
 * in twips; Integer.MIN_VALUE means unset, since positions may be negative).
 */
public class Tab implements IRunContent
{
	private int position = Integer.MIN_VALUE;
	private TabType type = TabType.NONE;
	private TabLeaderCharacter leader = TabLeaderCharacter.NONE;

	public Tab()
	{
	}

	public Tab(int position)
	{
		this.position = position;
	}

	public Tab(int position, TabType type)
	{
		this.position = position;
		this.type = type;
	}

	public Tab(int position, TabType type, TabLeaderCharacter leader)
	{
		this.position = position;
		this.type = type;
		this.leader = leader;
	}

	/**
	 * Reads w:val, w:leader and w:pos, then leaves the reader on the w:tab end tag.
	 */
	public Tab(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String val = reader.get().getAttributeValue(Util.W, "val");
		String leaderAttribute = reader.get().getAttributeValue(Util.W, "leader");
		String pos = reader.get().getAttributeValue(Util.W, "pos");

		if (val != null && val.length() > 0)
		{
			type = WordEnumUtil.parseTabType(val);
		}

		if (leaderAttribute != null && leaderAttribute.length() > 0)
		{
			leader = WordEnumUtil.parseTabLeaderCharacter(leaderAttribute);
		}

		if (pos != null && pos.length() > 0)
		{
			position = Integer.parseInt(pos);
		}

		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tab") && reader.get().getNamespaceURI().equals(Util.W)))
		{
			reader.get().next();
		}
	}

	public Tab clone()
	{
		return new Tab(position, type, leader);
	}

	public List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
	}

	public TabLeaderCharacter getLeader()
	{
		return leader;
	}

	public int getPosition()
	{
		return position;
	}

	public TabType getType()
	{
		return type;
	}

	public void setLeader(TabLeaderCharacter leader)
	{
		this.leader = leader;
	}

	public void setPosition(int position)
	{
		this.position = position;
	}

	public void setType(TabType type)
	{
		this.type = type;
	}

	public String toString()
	{
		String attributes = "";

		if (type != TabType.NONE)
		{
			attributes += " w:val=\"" + WordEnumUtil.parseTabType(type) + "\"";
		}

		if (leader != TabLeaderCharacter.NONE)
		{
			attributes += " w:leader=\"" + WordEnumUtil.parseTabLeaderCharacter(leader) + "\"";
		}

		if (position > Integer.MIN_VALUE)
		{
			attributes += " w:pos=\"" + position + "\"";
		}

		return "<w:tab" + attributes + "/>";
	}
}
