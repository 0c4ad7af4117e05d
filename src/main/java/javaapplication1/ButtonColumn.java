package javaapplication1;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Draws the cells of one table column as buttons showing the cell's value. A click stops the edit
 * and calls the action with the table as the event's source and the clicked model row as the
 * action command.
 */
public class ButtonColumn extends AbstractCellEditor implements TableCellRenderer, TableCellEditor, ActionListener {

    private JTable table;
    private Action action;
    /**
     * Two buttons: the renderer one is retexted for every painted cell, so sharing it with the
     * editor would change the text of the button being clicked.
     */
    private JButton renderButton = new JButton();
    private JButton editButton = new JButton();
    private Object editorValue;

    public ButtonColumn(JTable table, Action action, int column) {
        this.table = table;
        this.action = action;
        editButton.setFocusPainted(false);
        // Clicks on the live editor button come to actionPerformed below.
        editButton.addActionListener(this);
        TableColumn tableColumn = table.getColumnModel().getColumn(column);
        // column is an index in the column model, so it counts columns in view order at the time
        // of the call.
        tableColumn.setCellRenderer(this);
        tableColumn.setCellEditor(this);
    }

    public void setMnemonic(int mnemonic) {
        renderButton.setMnemonic(mnemonic);
        editButton.setMnemonic(mnemonic);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        renderButton.setText(value == null ? "" : value.toString());
        return renderButton;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // Kept so that stopping the edit writes back the cell's own value and leaves the model
        // unchanged.
        editorValue = value;
        editButton.setText(value == null ? "" : value.toString());
        return editButton;
    }

    @Override
    public Object getCellEditorValue() {
        return editorValue;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The row is read before the edit stops, since the table forgets it then.
        int modelRow = table.convertRowIndexToModel(table.getEditingRow());
        fireEditingStopped();
        // The command is the model row as decimal text, such as "3", so the action must parse it
        // back to an int.
        action.actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED, "" + modelRow));
    }
}
