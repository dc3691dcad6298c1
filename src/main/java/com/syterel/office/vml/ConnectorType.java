package com.syterel.office.vml;

/** Connector type of a shape, o:connectortype (ST_ConnectorType); NO_CONNECTOR is the value "none", NONE means unset. */
public enum ConnectorType
{
	NONE, NO_CONNECTOR, STRAIGHT, ELBOW, CURVED
}
