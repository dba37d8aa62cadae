/* Stand-in for Google's loader and its visualization "orgchart" package, which this machine cannot reach: only what gwt-visualization calls for an OrgChart. */
(function (window) {
    var google = window.google = window.google || {};

    // Everything is here already, so loading only calls back, later, as the real loader does.
    google.load = function (api, version, settings) {
        if (settings && settings.callback) {
            window.setTimeout(settings.callback, 0);
        }
    };

    var visualization = google.visualization = {};

    visualization.DataTable = function () {
        this.columns = [];
        this.rows = [];
    };
    visualization.DataTable.prototype = {
        addColumn: function (type, label) {
            this.columns.push({type: type, label: label});
            return this.columns.length - 1;
        },
        addRows: function (number) {
            for (var i = 0; i < number; i++) {
                this.rows.push([]);
            }
            return this.rows.length - 1;
        },
        setValue: function (row, column, value) {
            this.rows[row][column] = value;
        },
        getValue: function (row, column) {
            var value = this.rows[row][column];
            return value === undefined ? null : value;
        },
        getNumberOfRows: function () {
            return this.rows.length;
        }
    };

    visualization.events = {
        addListener: function (source, eventName, listener) {
            var listeners = source.listeners = source.listeners || {};
            (listeners[eventName] = listeners[eventName] || []).push(listener);
        },
        trigger: function (source, eventName, eventDetails) {
            var listeners = (source.listeners && source.listeners[eventName]) || [];
            for (var i = 0; i < listeners.length; i++) {
                listeners[i](eventDetails);
            }
        }
    };

    // Each row is a node labelled with its first column, drawn under the row that its second column names.
    visualization.OrgChart = function (container) {
        this.container = container;
        this.selection = [];
    };
    visualization.OrgChart.prototype = {
        draw: function (data, options) {
            this.data = data;
            this.options = options || {};
            this.render();
        },
        getSelection: function () {
            return this.selection.slice();
        },
        setSelection: function (selection) {
            this.selection = selection || [];
            this.render();
        },
        render: function () {
            var data = this.data, rows = data.getNumberOfRows(), indexOf = {}, children = {roots: []}, r;
            for (r = rows - 1; r >= 0; r--) {
                indexOf[data.getValue(r, 0)] = r;
            }
            for (r = 0; r < rows; r++) {
                var parent = indexOf[data.getValue(r, 1)], key = parent === undefined ? 'roots' : parent;
                (children[key] = children[key] || []).push(r);
            }
            this.container.innerHTML = '';
            this.container.appendChild(this.level(children.roots, children));
        },
        level: function (rows, children) {
            var level = document.createElement('div');
            level.style.cssText = 'display:flex;align-items:flex-start';
            for (var i = 0; i < rows.length; i++) {
                level.appendChild(this.subtree(rows[i], children));
            }
            return level;
        },
        subtree: function (row, children) {
            var chart = this, options = this.options, selected = false;
            for (var s = 0; s < this.selection.length; s++) {
                selected = selected || this.selection[s].row === row;
            }
            var tree = document.createElement('div');
            tree.style.cssText = 'display:flex;flex-direction:column;align-items:center;margin:0 6px 16px';
            var node = document.createElement('div');
            node.className = 'orgchart-node';
            node.textContent = String(this.data.getValue(row, 0));
            node.style.cssText = 'border:1px solid #b5d9ea;border-radius:5px;padding:4px 10px;margin-bottom:16px;cursor:pointer';
            node.style.background = selected ? options.selectionColor || '#d6e9f8' : options.color || '#edf7ff';
            node.onclick = function () {
                chart.setSelection([{row: row}]);
                visualization.events.trigger(chart, 'select', null);
            };
            tree.appendChild(node);
            tree.appendChild(this.level(children[row] || [], children));
            return tree;
        }
    };

    // gwt-visualization waits on this callback when the page had no loader before it.
    if (typeof window.__gwt_AjaxLoader_onLoad === 'function') {
        window.__gwt_AjaxLoader_onLoad();
    }
})(window);
