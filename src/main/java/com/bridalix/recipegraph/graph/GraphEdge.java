/*
 * Holds one edge from a source id to a target id, tagged with a role, plus a data map that keeps
 * entries in insertion order.
 */
package com.bridalix.recipegraph.graph;

import java.util.LinkedHashMap;
import java.util.Map;

public final class GraphEdge {
	public final String id;
	public final String source;
	public final String target;
	public final String role;
	public final Map<String, Object> data = new LinkedHashMap<>();

	public GraphEdge(String id, String source, String target, String role) {
		this.id = id;
		this.source = source;
		this.target = target;
		this.role = role;
	}
}
