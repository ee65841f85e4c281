/*
 * Operations on a texture group view: refresh and load may fail with SQLException, and select
 * picks a row by its index.
 */
package app.texture;

import java.sql.SQLException;

import org.eclipse.core.runtime.CoreException;

/**
 * TextureGroupOperations
 * 
 *
 * @see TextureSet
 */
public interface TextureGroupOperations {
	public void refresh() throws SQLException;

	public void load(String test) throws SQLException, CoreException;

	public void select(int row);
}
