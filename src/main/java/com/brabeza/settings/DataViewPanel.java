package com.brabeza.settings;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JViewport;
import javax.swing.ToolTipManager;
import javax.swing.table.AbstractTableModel;

import com.brabeza.ChangeEvent;
import com.brabeza.FilterFactory;

public class DataViewPanel implements DataView, Zoomable, Refreshable, Selectable {

  private ResultTable resultTable = null;
  private RowHeaderTable rowHeaderTable = null;
  private ColumnHeaderPanel columnHeaderPanel = null;
  private JSplitPane splitPane = null;
  private int zoomLevel = 0;
  private DataModel model = null;
  
  private static final String[] STRINGS = new String[2];
  
  static
{
    {
        char[] chars = "ch\u0001uq".toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            switch(i%5)
            {
                case 0:chars[i]^=(char)45;break;
                case 1:chars[i]^=(char)7;break;
                case 2:chars[i]^=(char)115;break;
                case 3:chars[i]^=(char)1;break;
                default:chars[i]^=(char)25;break;
            }
        }
        STRINGS[0] = new String(chars).intern();
    }
    {
        char[] chars = "}k\u0016`jH'\u0000duHd\u0007!mEbSb|Ak\u0000!mB'\u0010niT'\u0015hk^s]".toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            switch(i%5)
            {
                case 0:chars[i]^=(char)45;break;
                case 1:chars[i]^=(char)7;break;
                case 2:chars[i]^=(char)115;break;
                case 3:chars[i]^=(char)1;break;
                default:chars[i]^=(char)25;break;
            }
        }
        STRINGS[1] = new String(chars).intern();
    }
}
  
  public ResultTable getResultTable() {
    return resultTable;
  }
  
  public RowHeaderTable getRowHeaderTable() {
    return rowHeaderTable;
  }
  
  public void buildComponents() {
	    boolean flag = DataModel.enabled;
	    
      resultTable = new ResultTable(this);
      model = ((DataModel)resultTable.getModel());
      JScrollPane scrollPane = new JScrollPane(resultTable);
      scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
      JViewport tableHeaderViewport = new JViewport();
      tableHeaderViewport.setView(resultTable.getTableHeader());
      scrollPane.setColumnHeader(tableHeaderViewport);
      rowHeaderTable = new RowHeaderTable(this);
      JPanel rowHeaderPanel = new JPanel(new BorderLayout());
      rowHeaderPanel.add(rowHeaderTable, STRINGS[0]);
      JScrollPane rowHeaderScrollPane = new JScrollPane(rowHeaderPanel);
      rowHeaderScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      rowHeaderTable.setTableHeader(null); 
      JViewport columnHeaderViewport = new JViewport(); 
      columnHeaderPanel = new ColumnHeaderPanel();
      columnHeaderViewport.setView(columnHeaderPanel);
      rowHeaderScrollPane.setColumnHeader(columnHeaderViewport);
      rowHeaderScrollPane.setVerticalScrollBar(scrollPane.getVerticalScrollBar());
      splitPane = new JSplitPane(
        JSplitPane.HORIZONTAL_SPLIT, scrollPane, rowHeaderScrollPane);
      splitPane.setResizeWeight(0.5);
      splitPane.setDividerLocation(500);
      ToolTipManager.sharedInstance().setDismissDelay(60000);
      ToolTipManager.sharedInstance().registerComponent(resultTable);
      if (flag)
      {
          SPVFrame.flowCounter++;
      }
  }
  
  
  public void applyData(final FilterFactory ff) {
	  ((DataModel)resultTable.getModel()).setData(ff,null);
	  ((RowHeaderModel)rowHeaderTable.getModel()).setData(ff);
  }

  public void refresh() {
    resultTable.revalidate();
    resultTable.repaint();
    columnHeaderPanel.setZoomLevel(zoomLevel);
    rowHeaderTable.setZoomLevel(zoomLevel);
  }
  
  public int getZoomStepCount() {
    return 3;
  }

  public JComponent getComponent() {
    return splitPane;
  }

  public AbstractTableModel getModel() {
    return model; 
  }

  /**
   * True indicates zoom out, false indicates zoom in 
   */
  public void zoomStep(boolean out) {
	    boolean flag = DataModel.enabled;
	    
    if (out) {
      zoomOut();
      if (!flag) { return; } 
    }
    zoomIn();
  }
  
  public void zoomOut() {
    if (zoomLevel != 0) {
      zoomLevel--;
      columnHeaderPanel.setZoomLevel(zoomLevel);
      rowHeaderTable.setZoomLevel(zoomLevel);
    }
  }
  
  public void zoomIn() {
    if (zoomLevel != 4) {
      zoomLevel++;
      columnHeaderPanel.setZoomLevel(zoomLevel);
      rowHeaderTable.setZoomLevel(zoomLevel);
    }
  }
  
  public void copySelection() {
    int selKind = selectionKind();
    if (0 == selKind) {
    	Messages.showMessage(20, 
    		STRINGS[1]);
      return;
    }
    if (1 == selKind) {
      resultTable.copy();
      if (!DataModel.enabled) { return; }
    }
    rowHeaderTable.copy();
  }
  
  public void selectAll() {
    if (2 == selectionKind()) {
      rowHeaderTable.selectAll();
      if (!DataModel.enabled) { return; }
    }
    resultTable.selectAll();
  }
  
  private int selectionKind() {
    int resultColumns = resultTable.getSelectedColumnCount();
    int resultRows = resultTable.getSelectedRowCount();
    int headerColumns = rowHeaderTable.getSelectedColumnCount();
    int headerRows = rowHeaderTable.getSelectedRowCount();
    boolean hasResultData = (resultColumns > 0 && resultRows > 0);
    boolean hasRowData = (headerColumns > 0 && headerRows > 0);
    if (hasResultData) {
      return 1;
    }
    else if (hasRowData) {
      return 2;
    }
    return 0;
  }

  public int getZoomLevel() {
    return zoomLevel;
  }

  public void setZoomLevel(int zoomLevel) {
    this.zoomLevel = zoomLevel;
  }

  public void clearData() {
    ((RowHeaderModel)rowHeaderTable.getModel()).clearRows();
    rowHeaderTable.revalidate();
    rowHeaderTable.repaint();
  }

  public JPanel getColumnHeader() {
    return columnHeaderPanel;
  }
  
  public void setData(FilterFactory ff) throws OutOfMemoryError, Exception {
	applyData(ff);
  }
  
  public void onRowSelected(ChangeEvent ce) {
    EntryPanel.setSource(ce);
    SPVFrame.selectedEvent = ce;
  }
  
}
