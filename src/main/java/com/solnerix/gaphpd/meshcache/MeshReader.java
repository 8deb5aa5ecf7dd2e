/*
 * Reads one mesh block from a text reader that MeshCache has already moved past the mesh's name
 * line, and builds a static, unindexed Mesh from it. The block is three header lines of the form
 * label: number, giving the normal count, texture coordinate count and triangle count, followed by
 * one float per line. Only whether each count is above zero matters: it decides which attributes
 * each vertex carries.
 */
package com.solnerix.gaphpd.meshcache;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedReader;

public final class MeshReader {
	static final String[] partNames = new String[4];

	public static Mesh readMesh(BufferedReader input) {
		return parseMesh(input);
	}

	private static Mesh parseMesh(BufferedReader reader) {
		Mesh result = null;
		try {
			// Get the number of normals
			String line = reader.readLine();
			// The value is the text after the first colon, trimmed; with no colon, indexOf gives
			// -1 and the whole line is parsed.
			int numNormals = Integer.parseInt(line.substring(
					line.indexOf(':') + 1).trim());

			// Get the number of texture coordinates
			line = reader.readLine();
			int numTexCoords = Integer.parseInt(line.substring(
					line.indexOf(':') + 1).trim());

			// Get the number of triangles
			line = reader.readLine();
			// Triangles share no vertices, so 4 triangles give 12 vertices.
			int numVertices = 3 * Integer.parseInt(line.substring(
					line.indexOf(':') + 1).trim());

			// With normals and texture coordinates each vertex takes 8 floats, so 12 vertices read
			// 96 float lines.
			int vertexSize = 3
					+ (numNormals > 0 ? 3 : 0)
					+ (numTexCoords > 0 ? 2 : 0);
			float[] vertices = new float[vertexSize * numVertices];
			for (int i = 0; i < vertices.length; i++)
				vertices[i] = Float.parseFloat(reader.readLine());

			// Create the mesh (usages: position, normal, texture coordinates)
			VertexAttribute[] attributes = null;
			if (numNormals > 0 && numTexCoords > 0)
				attributes = new VertexAttribute[] {
						new VertexAttribute(Usage.Position, 3,
								"a_position"),
						new VertexAttribute(Usage.Normal, 3,
								"a_normal"),
						new VertexAttribute(Usage.TextureCoordinates, 2,
								"a_texCoord0") };
			else if (numNormals > 0 || numTexCoords > 0) {
				attributes = new VertexAttribute[2];
				if (numNormals > 0) {
					attributes[0] = new VertexAttribute(Usage.Position, 3,
							"a_position");
					attributes[1] = new VertexAttribute(Usage.Normal, 3,
							"a_normal");
				} else {
					attributes[0] = new VertexAttribute(Usage.Position, 3,
							"a_position");
					attributes[1] = new VertexAttribute(Usage.TextureCoordinates, 2,
							"a_texCoord0");
				}
			} else
				attributes = new VertexAttribute[] { new VertexAttribute(
						Usage.Position, 3, "a_position") };
			// The attribute order must match the float order within each vertex: position, then
			// normal, then texture coordinates.
			result = new Mesh(true, numVertices, 0, attributes);
			result.setVertices(vertices);

		} catch (Exception e) {
			// A header or float line that fails to parse, or input that ends early, ends the file.
			throw new GdxRuntimeException("Malformed mesh block", e);
		}

		return result;
	}
}
