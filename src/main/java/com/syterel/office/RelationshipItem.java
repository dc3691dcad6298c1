/*
 * Holds the id, type, target and optional target mode of one package relationship and writes them
 * back as a Relationship element; Relationship creates these while reading a .rels part and
 * collects them for output.
 */
package com.syterel.office;

/**
 * One Relationship entry of a .rels part. hashCode is the identity hash, which callers use to
 * build ids such as "rId" + item.hashCode().
 */
public class RelationshipItem
{
	private String id;
	private String type;
	private String target;
	private String targetMode;

	public RelationshipItem()
	{
	}

	public RelationshipItem(String type, String target)
	{
		this.type = type;
		this.target = target;
	}

	public RelationshipItem(String type, String target, String targetMode)
	{
		this.type = type;
		this.target = target;
		this.targetMode = targetMode;
	}

	public RelationshipItem clone()
	{
		// The id is copied too, so Relationship.clone can key each copy by the same id as the
		// original.
		RelationshipItem copy = new RelationshipItem(type, target, targetMode);
		copy.id = id;
		return copy;
	}

	public String getID()
	{
		return id;
	}

	public void setID(String id)
	{
		this.id = id;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getTarget()
	{
		return target;
	}

	public void setTarget(String target)
	{
		this.target = target;
	}

	public String getTargetMode()
	{
		return targetMode;
	}

	public void setTargetMode(String targetMode)
	{
		this.targetMode = targetMode;
	}

	public String toString()
	{
		// Every value is escaped, and a null id, type or target is written as an empty attribute
		// because the escaper turns null into "".
		String xml = "<Relationship Id=\"" + Util.encodeEscapeCharacters(id) + "\" Type=\"" + Util.encodeEscapeCharacters(type) + "\" Target=\"" + Util.encodeEscapeCharacters(target) + "\"";

		// TargetMode is the only optional attribute, so it is left out while unset.
		if (targetMode != null)
		{
			xml += " TargetMode=\"" + Util.encodeEscapeCharacters(targetMode) + "\"";
		}

		return xml + "/>";
	}
}
