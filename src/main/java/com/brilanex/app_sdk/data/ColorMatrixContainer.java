/*
 * Keeps a list of named 4x4 float colour matrices and the active one, stored through
 * PreferencesObject under "Brilanex_preferences". The add, both remove methods (when they remove
 * something) and setActiveColorMatrix each call save. The nested ColorMatrix can fill a
 * color_matrix layout, made of a name field and a grid of four rows of four text cells, and read
 * edits back from it. It can also be flattened row by row into a 16-element array or printed as a
 * nested brace string. A new container starts with one default matrix that is also the active one.
 */
package com.brilanex.app_sdk.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;

import res.Id;
import res.Layout;

public class ColorMatrixContainer extends PreferencesObject<ColorMatrixContainer> implements Serializable
{
    private static final long serialVersionUID = -3523677282074963142L;

    /**
     * A name plus a 4x4 matrix; equals compares both the name and every element.
     */
    public static class ColorMatrix implements Serializable
    {
        private static final long serialVersionUID = -6660525944698492490L;

        public static final String  DefaultMatrixName    = "All device generic CM";
        public static final String  UnitMatrixName    = "UnitMatrix";

        /**
         * Differs from UnitMatrix only in its third row.
         */
        public static final float[][] DefaultMatrix   = {{1.f, 0.f, 0.0f, 0.f},
                                                          {0.f, 1.0f, 0.f, 0.0f},
                                                          {-0.100000f,-0.400000f,1.500000f,0.0f},
                                                          {0.0f,0.0f,0.0f,1.0f}};

        public static final float[][] UnitMatrix   = {{1.f, 0.f, 0.0f, 0.f},
                                                       {0.f, 1.0f, 0.f, 0.0f},
                                                       {0.f,  0.f, 1.f, 0.0f},
                                                       {0.0f, 0.0f,0.0f,1.0f}};

        private String mName;

        private float mMatrix[][];


        public ColorMatrix()
        {
            // Each row is cloned so that later in-place edits, for example from fromView, cannot
            // change the shared static DefaultMatrix.
            mMatrix = new float[DefaultMatrix.length][];
            for(int row = 0; row < DefaultMatrix.length; row++)
                mMatrix[row] = DefaultMatrix[row].clone();
            mName = DefaultMatrixName;
        }

        public ColorMatrix(String name, float matrix[][])
        {
            // The given array is kept by reference, so the caller and this object share the same
            // values.
            mMatrix = matrix;
            mName   = name;
        }

        public void setName(String name)
        {
            mName = name;
        }

        public View getView(float matrix[][],
                            Context context)
        {
            // The passed array replaces this object's matrix by reference before the view is
            // filled; the view is inflated without a parent.
            mMatrix      = matrix;
            View mainView = LayoutInflater.from(context).inflate(Layout.color_matrix, null);

            updateView(mainView);

            return mainView;
        }

        public void updateView(View view)
        {
            TextView    nameView = view.findViewById(Id.name);
            nameView.setText(mName);

            ViewGroup   matrixView  = view.findViewById(Id.matrix);
            try
            {
                // The fixed 4x4 loops expect four row groups of four TextViews and a matrix of at
                // least 4x4; a failure is printed, and the cells before it keep their new text.
                for(int row = 0; row < 4; row++)
                {
                    ViewGroup rowView    = (ViewGroup)matrixView.getChildAt(row);

                    for(int col = 0; col < 4; col++)
                    {
                        TextView valueView = (TextView)rowView.getChildAt(col);
                        valueView.setText("" + mMatrix[row][col]);
                    }
                }
            }

            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        /**
         * Reads the name and all 16 cells back into the current array in place, so any array
         * shared by reference changes as well.
         */
        public void fromView(ViewGroup view)
        {
            TextView    nameView = view.findViewById(Id.name);
            mName = nameView.getText().toString();

            ViewGroup   matrixView  = view.findViewById(Id.matrix);
            try
            {
                for(int row = 0; row < 4; row++)
                {
                    ViewGroup rowView    = (ViewGroup)matrixView.getChildAt(row);

                    for(int col = 0; col < 4; col++)
                    {
                        TextView valueView = (TextView)rowView.getChildAt(col);
                        // A non-numeric cell throws NumberFormatException, which stops the loop
                        // and leaves the earlier cells already updated.
                        mMatrix[row][col] = Float.parseFloat(valueView.getText().toString());
                    }
                }
            }

            catch (Exception e)
            {
                e.printStackTrace();
            }

        }

        public float[] getFloatMatrix()
        {
            // For a 4x4 matrix, row r and column c land at index r*4+c; for example, row 2, column
            // 1 goes to index 9.
            float [] result = new float[16];

            int element = 0;

            for(int row = 0; row < mMatrix.length; row++)
            {
                for(int col = 0; col < mMatrix[row].length; col++)
                {
                    result[element] = mMatrix[row][col];
                    element++;
                }
            }

            return result;
        }

        /**
         * For the unit matrix, the output is "{ { 1.0, 0.0, 0.0, 0.0,}, { 0.0, 1.0, 0.0, 0.0,}, {
         * 0.0, 0.0, 1.0, 0.0,}, { 0.0, 0.0, 0.0, 1.0,},}".
         */
        public String getMatrixString()
        {
            StringBuilder builder = new StringBuilder(64);

            try
            {
                builder.append("{ ");

                for(int row = 0; row < 4; row++)
                {
                    builder.append("{ ");

                    for(int col = 0; col < 4; col++)
                        builder.append(mMatrix[row][col] + ", ");

                    // Drops only the trailing space of the last ", ", so each row keeps a comma
                    // before its closing brace.
                    builder.delete(builder.length() - 1, builder.length());
                    builder.append("}, ");
                }

                builder.delete(builder.length() - 1, builder.length());
                builder.append("}");
            }

            catch (Exception e)
            {
                e.printStackTrace();
            }

            return builder.toString();
        }

        public String getName()
        {
            return mName;
        }

        /**
         * An overload, not Object.equals, so only code that calls it directly, such as
         * remove(ColorMatrix), uses it; sizes are taken from this matrix, so the other must be at
         * least as large.
         */
        public boolean equals(ColorMatrix matrix)
        {
            if(matrix == null || !matrix.mName.equals(mName))
                return false;

            for(int row = 0; row < mMatrix.length; row++)
                for(int col = 0; col < mMatrix[row].length; col++)
                    if(matrix.mMatrix[row][col] != mMatrix[row][col])
                        return false;

            return true;
        }
    }

    /**
     * Index 0 holds the most recently added matrix.
     */
    private ArrayList<ColorMatrix> mColorMatrixArray = new ArrayList<ColorMatrix>();
    private ColorMatrix mActiveColorMatrix;

    public ColorMatrixContainer()
    {
        super("Brilanex_preferences");

        mActiveColorMatrix = new ColorMatrix();
        mColorMatrixArray.add(mActiveColorMatrix);
    }
    
    @Override
    public void copy(ColorMatrixContainer source)
    {
        if (source == null) return;
        // The source's list and active matrix are taken by reference; a null or empty source list
        // leaves this container's list in place.
        if (source.mColorMatrixArray != null && !source.mColorMatrixArray.isEmpty()) mColorMatrixArray = source.mColorMatrixArray;
        if (source.mActiveColorMatrix != null) mActiveColorMatrix = source.mActiveColorMatrix;
    }

    public void add(ColorMatrix colorMatrix)
    {
        // Removing first keeps a matrix with the same name and values from appearing twice; in
        // that case save runs twice.
        remove(colorMatrix);
        mColorMatrixArray.add(0, colorMatrix);
        save();
    }
    
    public ColorMatrix remove(int index)
    {
        // An out-of-range index throws before save is reached.
        ColorMatrix result = mColorMatrixArray.remove(index);
        save();
        return result;
    }
    
    public ColorMatrix remove(ColorMatrix colorMatrix)
    {
        // Only the first equal entry is removed; with no match, null is returned and nothing is
        // saved.
        for(int index = 0; index < mColorMatrixArray.size(); index++)
            if(mColorMatrixArray.get(index).equals(colorMatrix))
                return remove(index);

        return null;
    }
    
    public int size()
    {
        return mColorMatrixArray.size();
    }
    
    public ColorMatrix get(int index)
    {
        return mColorMatrixArray.get(index);
    }
    
    public void setActiveColorMatrix(ColorMatrix matrix)
    {
        // The matrix is not added to the list, so the active one need not be among the stored
        // entries.
        mActiveColorMatrix = matrix;
        save();
    }
    
    public ColorMatrix getActiveColorMatrix()
    {
        return mActiveColorMatrix;
    }
}
