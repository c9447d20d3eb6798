package com.brabeza.settings;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import com.brabeza.ChangeEvent;

public class ResultTableModel extends AbstractTableModel {
  
  private String columnNames[] = new String[] { STRINGS[1], STRINGS[0] };
  private Vector rows = null;
    
  public ResultTableModel(ResultListener listener) {
    this.addTableModelListener(listener);
    rows = new Vector();
  }

  public int getColumnCount() {
    return columnNames.length;
  }

  public int getRowCount() {
    return rows.size();
  }

  public String getColumnName(int col) {
    return columnNames[col];
  }

  public Object getValueAt(int row, int col) {
    Vector rowVec = (Vector)rows.elementAt(row);
    return rowVec.elementAt(col);
  }

  public Class getColumnClass(int col) {
    return rows.isEmpty() || getValueAt(0,col) == null ? Object.class : getValueAt(0,col).getClass();
  }
  
  public void loadResults(ChangeEvent ce) {
    int flag = ResultListener.flag;
    
    clearRows();
    if (null != ce) {
      LinkedList ids = ce.getRowIds();
      if (ids != null) {
        Iterator it = ids.iterator();
        while (it.hasNext()) {
          Integer rowId = (Integer)it.next();
          ce = SPVFrame.getDocument().getEvent(rowId);
          if (flag != 0) { return; }
          if (ce != null) {
            Vector rowVec = new Vector();
            rowVec.add(ce.getValue(0));
            rowVec.add(ce.getValue(1));
            rowVec.add(rowId);
	        rows.add(rowVec);
          }
        if (flag != 0) { break; }
        }
      }
    }
    fireTableDataChanged();
  }
  
  void clearRows() {
    rows.clear();
  }
  private static final String[] STRINGS = new String[2];
  static
{
    {
        char[] chars = "\u0017R+am7T=".toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            switch(i%5)
            {
                case 0:chars[i]^=(char)69;break;
                case 1:chars[i]^=(char)55;break;
                case 2:chars[i]^=(char)88;break;
                case 3:chars[i]^=(char)14;break;
                default:chars[i]^=(char)24;break;
            }
        }
        STRINGS[0] = new String(chars).intern();
    }
    {
        char[] chars = "\u0001V,k".toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            switch(i%5)
            {
                case 0:chars[i]^=(char)69;break;
                case 1:chars[i]^=(char)55;break;
                case 2:chars[i]^=(char)88;break;
                case 3:chars[i]^=(char)14;break;
                default:chars[i]^=(char)24;break;
            }
        }
        STRINGS[1] = new String(chars).intern();
    }
}
}
